package ca.elvenix.smartclass.server.sharedmodels;

import ca.elvenix.smartclass.incidents.model.ParentDetailsBean;

/**
 * A student's primary contact (a parent or guardian). StudentAcademicBean types its
 * primaryContactInfo as ParentDetailsBean, so this adds nothing to it.
 */
public class PrimaryContactInfoBean extends ParentDetailsBean {
}
