/* Stand-in for the RongCloud IM SDK (a chat server): a public service account. */
package io.rong.imlib.model;

public class PublicServiceProfile {
    private final String name;

    public PublicServiceProfile(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
