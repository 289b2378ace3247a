package com.teltenex.myapplication.other;

/**
 * Server id of the avatar uploaded on the profile screen; null until an upload succeeds.
 */
public class WriteInfoMobile {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
