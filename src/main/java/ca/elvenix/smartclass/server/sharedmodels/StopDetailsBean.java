/*
 * Serializable route and stop identifiers, used by StaffDetailsBean for both pickup and dropoff.
 */
package ca.elvenix.smartclass.server.sharedmodels;

import lombok.Data;

@Data
public class StopDetailsBean implements java.io.Serializable {
    private String routeId;
    private String routeName;
    private String stopName;
    private String stopId;
}
