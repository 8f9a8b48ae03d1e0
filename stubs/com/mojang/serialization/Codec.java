// Stand-in for DataFixerUpper (not the real library): only what the mod uses.
package com.mojang.serialization;

/** Only a type tag in the stand-in: nothing is (de)serialised through codecs. */
public interface Codec<A> {
    /**
     * Takes no argument, unlike the library's unit, which takes the value that decoding yields.
     */
    static <A> Codec<A> unit() { return new Codec<A>() {}; }
}
