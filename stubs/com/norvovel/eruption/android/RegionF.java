package com.norvovel.eruption.android;

/**
 * Stand-in for the Eruption engine's RegionF, a drawRect boundary; nothing here reads one.
 */
public class RegionF {
}
