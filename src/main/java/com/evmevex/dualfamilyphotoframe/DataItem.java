/*
 * Plain holder for one entry's name, category and image URL. Its fields are package-visible, so
 * code in this package can read or set them without the accessors.
 */
package com.evmevex.dualfamilyphotoframe;

public class DataItem {





    String name;
    String category;
    String imageUrl;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }



    public String getName() {
        return name;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


    public String getImageUrl() {
        return imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }
}
