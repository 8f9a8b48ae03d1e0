// Stand-in for DataFixerUpper (not the real library): only what the mod uses.
package com.mojang.datafixers.types;

/** A data-fixer type; only named in signatures (TileEntityType.Builder.build takes null). */
public abstract class Type<A> {
}
