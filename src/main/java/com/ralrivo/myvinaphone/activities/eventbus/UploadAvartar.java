package com.ralrivo.myvinaphone.activities.eventbus;

/**
 * Posted after a new avatar has been uploaded, with the link of the uploaded picture.
 */
public class UploadAvartar {
    private final String avatarLink;

    public UploadAvartar(String avatarLink) {
        this.avatarLink = avatarLink;
    }

    public String getAvatarLink() {
        return avatarLink;
    }
}
