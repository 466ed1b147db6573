package ca.elvenix.smartclass.server.sharedmodels;

/**
 * A permanent address has the same fields as AddressBean (StaffCompleteDetailsBean types the same
 * key as AddressBean), so it adds nothing to it.
 */
public class PermanentAddressBean extends AddressBean {
}
