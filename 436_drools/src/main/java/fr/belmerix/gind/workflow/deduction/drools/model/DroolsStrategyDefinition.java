/*
 * Holds one rule strategy: descriptive fields, timestamps kept as text, a published version, an
 * optional draft and the list of past versions. The copy constructor lets callers work on a
 * duplicate without touching the source's version objects. The field initializer and setHistory
 * keep the history list non-null.
 */
package fr.belmerix.gind.workflow.deduction.drools.model;

import java.util.ArrayList;
import java.util.List;

public class DroolsStrategyDefinition {

    private String id;
    private String name;
    private String description;
    private String favoriteDomains;
    private boolean systemDefault;
    private String createdAt;
    private String updatedAt;
    private DroolsStrategyVersion publishedVersion;
    private DroolsStrategyVersion draftVersion;
    /**
     * Starts empty and is exposed live by getHistory, so callers add entries straight into it.
     */
    private List<DroolsStrategyVersion> history = new ArrayList<>();

    public DroolsStrategyDefinition() {
    }

    /**
     * Strings are shared because they are immutable. The published and draft versions are rebuilt
     * through DroolsStrategyVersion's copy constructor, with null kept as null, and each history
     * entry is rebuilt the same way in the same order. The source must not be null.
     */
    public DroolsStrategyDefinition(DroolsStrategyDefinition source) {
        this.id = source.id;
        this.name = source.name;
        this.description = source.description;
        this.favoriteDomains = source.favoriteDomains;
        this.systemDefault = source.systemDefault;
        this.createdAt = source.createdAt;
        this.updatedAt = source.updatedAt;
        this.publishedVersion = source.publishedVersion == null ? null : new DroolsStrategyVersion(source.publishedVersion);
        this.draftVersion = source.draftVersion == null ? null : new DroolsStrategyVersion(source.draftVersion);
        for (DroolsStrategyVersion version : source.history) {
            this.history.add(new DroolsStrategyVersion(version));
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFavoriteDomains() {
        return favoriteDomains;
    }

    public void setFavoriteDomains(String favoriteDomains) {
        this.favoriteDomains = favoriteDomains;
    }

    public boolean isSystemDefault() {
        return systemDefault;
    }

    public void setSystemDefault(boolean systemDefault) {
        this.systemDefault = systemDefault;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public DroolsStrategyVersion getPublishedVersion() {
        return publishedVersion;
    }

    public void setPublishedVersion(DroolsStrategyVersion publishedVersion) {
        this.publishedVersion = publishedVersion;
    }

    public DroolsStrategyVersion getDraftVersion() {
        return draftVersion;
    }

    public void setDraftVersion(DroolsStrategyVersion draftVersion) {
        this.draftVersion = draftVersion;
    }

    /**
     * Returns the stored list itself, not a copy, which is how the default strategies append their
     * first version.
     */
    public List<DroolsStrategyVersion> getHistory() {
        return history;
    }

    /**
     * A null argument becomes a new empty list, so getHistory and the copy constructor never meet
     * null. A non-null list is kept as given, so later outside changes to it show here.
     */
    public void setHistory(List<DroolsStrategyVersion> history) {
        this.history = history == null ? new ArrayList<>() : history;
    }

}
