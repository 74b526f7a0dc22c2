/*
 * Holds one fixed list, built once when the class loads, and hands the same instance to every
 * caller of getEmotions.
 */
package com.albemex.cunshu.ui.pannel_switch;

import java.util.Arrays;
import java.util.List;

/**
 * Emoji of the comment panels. They are Unicode characters, so they go into the text as they are
 * and every screen shows them without images.
 */
public class Emotions {
    /**
     * 63 entries, written 7 to a line like the panel's 7 columns. Arrays.asList gives a fixed-size
     * list backed by this array: add or remove throws UnsupportedOperationException, while set
     * would change it for every caller.
     */
    private static final List<String> EMOTIONS = Arrays.asList(
            "\uD83D\uDE00", "\uD83D\uDE01", "\uD83D\uDE02", "\uD83D\uDE03", "\uD83D\uDE04", "\uD83D\uDE05", "\uD83D\uDE06",
            "\uD83D\uDE09", "\uD83D\uDE0A", "\uD83D\uDE0B", "\uD83D\uDE0E", "\uD83D\uDE0D", "\uD83D\uDE18", "\uD83D\uDE17",
            "\uD83D\uDE42", "\uD83E\uDD14", "\uD83D\uDE10", "\uD83D\uDE36", "\uD83D\uDE0F", "\uD83D\uDE23", "\uD83D\uDE25",
            "\uD83D\uDE2E", "\uD83D\uDE2A", "\uD83D\uDE2B", "\uD83D\uDE34", "\uD83D\uDE0C", "\uD83D\uDE1B", "\uD83D\uDE1C",
            "\uD83D\uDE12", "\uD83D\uDE13", "\uD83D\uDE14", "\uD83D\uDE15", "\uD83D\uDE32", "\uD83D\uDE1E", "\uD83D\uDE1F",
            "\uD83D\uDE22", "\uD83D\uDE2D", "\uD83D\uDE28", "\uD83D\uDE29", "\uD83D\uDE2C", "\uD83D\uDE30", "\uD83D\uDE31",
            "\uD83D\uDE33", "\uD83D\uDE35", "\uD83D\uDE21", "\uD83D\uDE20", "\uD83D\uDE37", "\uD83D\uDE07", "\uD83D\uDE4F",
            "\uD83D\uDC4D", "\uD83D\uDC4E", "\uD83D\uDC4F", "\uD83D\uDC4C", "\u270C\uFE0F", "\uD83D\uDCAA", "\uD83C\uDF39",
            "\uD83C\uDF89", "\u2764\uFE0F", "\uD83D\uDC94", "\uD83C\uDF82", "\uD83C\uDF81", "\u2600\uFE0F", "\uD83C\uDF19");

    public static List<String> getEmotions() {
        return EMOTIONS;
    }
}
