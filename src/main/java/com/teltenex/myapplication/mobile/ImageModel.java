package com.teltenex.myapplication.mobile;

/**
 * Reply of FILEUPLOAD: the server id of the stored picture.
 */
public class ImageModel {
    private Long id;

    public Long getId() {
        return id;
    }
}
