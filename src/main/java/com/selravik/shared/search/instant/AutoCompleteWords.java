/*
 * Holds the autocomplete part of an instant-search JSON reply. Gson fills each field straight from
 * the key named in its @SerializedName, and the getters and setters only read and replace those
 * fields. The words list carries Word items, and each of those reports its own item type and
 * non-bold display through its parent class.
 */
package com.selravik.shared.search.instant;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AutoCompleteWords {
    @SerializedName("description")
    private String description;
    @SerializedName("displayName")
    private String displayName;
    @SerializedName("path")
    private String path;
    @SerializedName("ticket")
    private String ticket;
    @SerializedName("title")
    private String title;
    /**
     * Starts as null and stays null when the JSON has no "words" key, so a caller looping over
     * getWords() has to check for null first; an empty JSON array gives an empty list instead.
     */
    @SerializedName("words")
    private List<Word> words = null;

    /**
     *
     *     * @return
     *     * The description
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     *
     *     * @param description
     *     * The description
     *     
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     *
     *     * @return
     *     * The displayName
     *     
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     *
     *     * @param displayName
     *     * The displayName
     *     
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     *
     *     * @return
     *     * The path
     *     
     */
    public String getPath() {
        return path;
    }

    /**
     *
     *     * @param path
     *     * The path
     *     
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     *
     *     * @return
     *     * The ticket
     *     
     */
    public String getTicket() {
        return ticket;
    }

    /**
     *
     *     * @param ticket
     *     * The ticket
     *     
     */
    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    /**
     *
     *     * @return
     *     * The title
     *     
     */
    public String getTitle() {
        return title;
    }

    /**
     *
     *     * @param title
     *     * The title
     *     
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     *
     *     * @return
     *     * The words
     *     
     */
    public List<Word> getWords() {
        // Returns the list held in the field itself, so changes a caller makes to it also show up
        // in this object.
        return words;
    }

    /**
     *
     *     * @param words
     *     * The words
     *     
     */
    public void setWords(List<Word> words) {
        // Keeps the passed reference as is; passing null puts the object back in the same state as
        // a reply without words.
        this.words = words;
    }

}
