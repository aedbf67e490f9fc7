/*
 * Gson model for the remote config JSON, where "application" holds "analytics" with a country, a
 * report name and primary and backup domain lists. The leaf getters turn missing fields into empty
 * strings or empty lists. getApplicationConfig and getAnalyticsConfig can still return null, so
 * callers must check those two levels.
 */
package unified.vpn.sdk;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

class RemoteConfigData {
    @SerializedName("application")
    ApplicationConfig applicationConfig;

    public RemoteConfigData() {
    }

    public static class ApplicationConfig {
        @SerializedName("analytics")
        ReportConfig analyticsConfig;

        public ReportConfig getAnalyticsConfig() {
            return this.analyticsConfig;
        }
    }

    public static class ReportConfig {
        @SerializedName("country")
        String country;

        @SerializedName("domains")
        ReportDomains domains;

        @SerializedName("report_name")
        String reportName;

        public ReportDomains getDomains() {
            // A missing domains object gives a new ReportDomains on each call, and its getters
            // return empty lists.
            return this.domains == null ? new ReportDomains() : this.domains;
        }

        /**
         * Returns a new list with primary URLs first and backups appended only when withBackups is
         * true. For example, primary [a] and backup [b, c] with withBackups true give [a, b, c].
         */
        public List<String> getUrls(boolean withBackups) {
            // Copying primary into a new list lets addAll leave the parsed list unchanged.
            ArrayList urls = new ArrayList(getDomains().getPrimary());
            if (withBackups) {
                urls.addAll(getDomains().getBackups());
            }
            return urls;
        }

        public String getCountry() {
            return this.country == null ? "" : this.country;
        }

        public String getReportName() {
            return this.reportName == null ? "" : this.reportName;
        }

        public boolean isValid() {
            // Only checks for null, so an empty country or name, or a domains object with no URLs,
            // still counts as valid, while the getters above hide missing values.
            return (this.country == null || this.reportName == null || this.domains == null) ? false : true;
        }
    }

    public static class ReportDomains {
        @SerializedName("backup")
        List<String> backups;

        @SerializedName("primary")
        List<String> primary;

        public List<String> getBackups() {
            // A present list is returned as the same object, so a caller that changes it also
            // changes this model.
            return this.backups == null ? new ArrayList() : this.backups;
        }

        public List<String> getPrimary() {
            return this.primary == null ? new ArrayList() : this.primary;
        }
    }

    public ApplicationConfig getApplicationConfig() {
        return this.applicationConfig;
    }
}
