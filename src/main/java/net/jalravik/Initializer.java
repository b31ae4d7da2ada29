/*
 * Registers a Fabric mod entry point whose only startup work is logging one line through a logger
 * named by MOD_ID.
 */
package net.jalravik;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Initializer implements ModInitializer {

    public static final String MOD_ID = "jalravik";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("HopperSleeper initialized");
    }
}
