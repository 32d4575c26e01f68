/*
 * Pairs an int id with a string label, both fixed at construction and replaceable later through
 * the setters.
 */
package com.ralrivo.myvinaphone.activities.models.lantoa;

public class SearchTypeModel {
    private int search_type_id;
    private String search_type;

    /**
     * This is the only constructor, so an instance cannot be created without giving both the id
     * and the label.
     */
    public SearchTypeModel(int search_type_id, String search_type) {
        this.search_type_id = search_type_id;
        this.search_type = search_type;
    }

    public int getSearch_type_id() {
        return search_type_id;
    }

    public void setSearch_type_id(int search_type_id) {
        this.search_type_id = search_type_id;
    }

    public String getSearch_type() {
        return search_type;
    }

    public void setSearch_type(String search_type) {
        this.search_type = search_type;
    }
}
