package com.leo.iswipe.ad;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the ad network, which is not rebuilt. Every load answers with the one plain
 * campaign in campaign.properties beside this file (name, title, description, button, and icon
 * and image files in this folder), or with no ad when that file has no title. The folder is the
 * "ad_network_dir" system property, by default stubs/com/leo/iswipe/ad under the working folder.
 */
final class AdNetwork {

    private AdNetwork() {
    }

    static AdCampaign load(String unitId) {
        File dir = new File(System.getProperty("ad_network_dir", "stubs/com/leo/iswipe/ad"));
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(new File(dir, "campaign.properties"))) {
            p.load(in);
        } catch (IOException e) {
            return null;
        }
        if (p.getProperty("title", "").isEmpty()) {
            return null;
        }
        return new AdCampaign(p.getProperty("name", unitId), p.getProperty("title"), p.getProperty("description"),
                p.getProperty("button"), fileUri(dir, p.getProperty("icon")), fileUri(dir, p.getProperty("image")));
    }

    private static String fileUri(File dir, String name) {
        return name == null ? null : "file://" + new File(dir, name).getAbsolutePath();
    }
}
