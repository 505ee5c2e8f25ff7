/*
 * Holds the text fields of one transmission. Gson matches each field to the JSON key of the same
 * name, so renaming a field such as beam_eirp or sr_fec silently stops that key from being read.
 * Any key absent from an entry leaves its field null.
 */
package com.quarinix.hungarytv.model;

import java.io.Serializable;

/**
 * One satellite transmission of a channel. The field names are the JSON keys.
 */
public class Satellite implements Serializable {
    /**
     * Kept as display text such as 4.0°W and shown unchanged on the detail screen.
     */
    private String position;
    private String satellite;
    private String beam_eirp;
    private String frequency;
    private String system;
    private String sr_fec;
    private String encryption;
    private String packages;
    private String lang;

    public String getPosition() {
        return position;
    }

    public String getSatellite() {
        return satellite;
    }

    public String getBeam_eirp() {
        return beam_eirp;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getSystem() {
        return system;
    }

    public String getSr_fec() {
        return sr_fec;
    }

    public String getEncryption() {
        return encryption;
    }

    public String getPackages() {
        return packages;
    }

    public String getLang() {
        return lang;
    }
}
