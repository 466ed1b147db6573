package ca.elvenix.smartclass.incidents.model;

/**
 * Family physician of a student profile, as the incident screens read it. The shared
 * PhysicianDetailsBean declares the name, phone, fax, email and address fields.
 */
public class PhysicianDetailsBean extends ca.elvenix.smartclass.server.sharedmodels.PhysicianDetailsBean {
}
