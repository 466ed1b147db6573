/*
 * Serializable address record; getFullAddress joins its non-empty parts with commas, leaving out
 * geoPoint, state and the primary flag.
 */
package ca.elvenix.smartclass.server.sharedmodels;

import java.io.Serializable;

import lombok.Data;

@Data
public class AddressBean implements Serializable {
    /**
     * Empty-string defaults keep the length checks in getFullAddress from hitting null unless a
     * setter stores null.
     */
    private String addressLine1="";
    private String addressLine2="";
    private String addressLine3="";

    private String city="";
    private String country="";
    private String district="";

    private String geoPoint="";

    private boolean isPrimaryAddress;
    private String pin="";
    private String timezone="";
    private String state="";


    /**
     * Example: line1 "12 Main", line2 empty, line3 "Unit 4", city "Ottawa", pin "K1A" gives "12
     * Main,Ottawa,K1A"; line3 is skipped.
     */
    public String getFullAddress(){
        try{
            String address = "";

            // later address lines are only used when the earlier ones are present
            if(getAddressLine1().length()>0) {
                address = getAddressLine1();
                if(getAddressLine2().length()>0) {
                    address = getAddressLine1() +","+getAddressLine2();
                    if(getAddressLine3().length()>0)  address = getAddressLine1() +","+getAddressLine2() +","+getAddressLine3();
                }
            }

            if(getCity().length()>0)  address = address + "," + getCity();
            if(getDistrict().length()>0)  address = address + "," + getDistrict();
            if(getCountry().length()>0)  address = address + "," + getCountry();
            if(getTimezone().length()>0)  address = address + "," + getTimezone();
            if(getPin().length()>0)  address = address + "," + getPin();
            if(getAddressLine1().length()==0 && address.length()>0)  address = address.substring(1);
            return address;
        }catch (Exception e){    e.printStackTrace();   }
    return "";      //if building the address failed
    }
}
