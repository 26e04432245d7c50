package com.duowan.ark;

/**
 * Marks a type whose names must survive shrinking, because it is reached by reflection or
 * serialisation.
 */
public interface NoProguard {
}
