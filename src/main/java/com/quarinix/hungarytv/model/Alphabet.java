/*
 * Holds one start-screen group: its row text and the letters its channels must start with. It is
 * Serializable so a screen can pass it as an Intent extra.
 */
package com.quarinix.hungarytv.model;

import java.io.Serializable;

/**
 * One letter group of the start screen: its row text and the first letters of its channels.
 */
public class Alphabet implements Serializable {
    private String content;
    private String[] alphabets;

    /**
     * This constructor leaves both fields null.
     */
    public Alphabet() {
    }

    public Alphabet(String content, String[] alphabets) {
        this.content = content;
        this.alphabets = alphabets;
    }

    public String getContent() {
        return content;
    }

    public String[] getAlphabets() {
        return alphabets;
    }
}
