/*
 * Gson-mapped product variant with availability information, an id, an image URL and its alt text,
 * a pip URL and a quick-facts list, each read from the JSON key of the same name. Nothing is
 * computed, so getters return exactly what was stored. Unlike Campaign.getImageUrl, imageUrl gets
 * no prefix here.
 */
package com.selravik.shared.browse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Variant {

    @SerializedName("availabilityInformation")
    @Expose
    private AvailabilityInformation availabilityInformation;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("imageAlt")
    @Expose
    private String imageAlt;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("pipUrl")
    @Expose
    private String pipUrl;
    /**
     * Typed as List<Object>, so Gson fills it with its default untyped mapping: strings, numbers
     * as Double, booleans, and nested maps and lists. It starts null and stays null when the key
     * is absent.
     */
    @SerializedName("quickFacts")
    @Expose
    private List<Object> quickFacts = null;

    public AvailabilityInformation getAvailabilityInformation() {
        return availabilityInformation;
    }

    public String getId() {
        return id;
    }

    public String getImageAlt() {
        return imageAlt;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPipUrl() {
        return pipUrl;
    }

    public List<Object> getQuickFacts() {
        return quickFacts;
    }

    public void setAvailabilityInformation(AvailabilityInformation availabilityInformation) {
        this.availabilityInformation = availabilityInformation;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageAlt(String imageAlt) {
        this.imageAlt = imageAlt;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPipUrl(String pipUrl) {
        this.pipUrl = pipUrl;
    }

    public void setQuickFacts(List<Object> quickFacts) {
        this.quickFacts = quickFacts;
    }

}
