package com.solvelor.smartpeace.gathersx.entity;

/**
 * A staff search keyword kept in the SEARCH_ENTITY table (greenDAO); id is null until inserted.
 */
public class SearchEntity {
    private Long id;
    private String name;

    public SearchEntity() {
    }

    public SearchEntity(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
