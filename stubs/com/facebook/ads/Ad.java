// Stand-in for Facebook Audience Network Ad (com.facebook.ads): the type every ad has.
package com.facebook.ads;

public interface Ad {
}
