// Stand-in for Facebook Audience Network Ad (com.facebook.ads): what every ad offers.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    boolean isAdInvalidated();

    void destroy();
}
