/*
 * Holds the review of a repair order: scores for speed, quality and attitude, plus a note.
 */
package com.sybevik.pm.model.bean;

/**
 * 维修工单评价（mobileGetRemark）。
 */
public class Remark {

    /**
     * The scores are doubles, so half points such as 4.5 are kept exactly.
     */
    private double speedScore;
    private double qualityScore;
    private double attitudeScore;
    /**
     * A free-text comment to go with the scores.
     */
    private String note;

    public double getSpeedScore() {
        return speedScore;
    }

    public void setSpeedScore(double speedScore) {
        this.speedScore = speedScore;
    }

    public double getQualityScore() {
        return qualityScore;
    }

    public void setQualityScore(double qualityScore) {
        this.qualityScore = qualityScore;
    }

    public double getAttitudeScore() {
        return attitudeScore;
    }

    public void setAttitudeScore(double attitudeScore) {
        this.attitudeScore = attitudeScore;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
