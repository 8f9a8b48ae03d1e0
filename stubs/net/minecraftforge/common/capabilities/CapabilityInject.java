// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.common.capabilities;

import java.lang.annotation.*;

/** On a static Capability field: filled by CapabilityManager.register for that type. */
@Retention(RetentionPolicy.RUNTIME) @Target({ElementType.FIELD, ElementType.METHOD})
public @interface CapabilityInject {
    Class<?> value();
}
