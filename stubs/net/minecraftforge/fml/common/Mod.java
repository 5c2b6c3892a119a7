package net.minecraftforge.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import net.minecraftforge.api.distmarker.Dist;

// Stands in for Forge's mod marker.
@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {

    String value();

    @interface EventBusSubscriber {

        String modid();

        Bus bus();

        Dist[] value();

        /**
         * Only FORGE here; Forge's Bus also has MOD.
         */
        enum Bus {
            FORGE
        }
    }
}
