package com.intellij.ide.licensing;

import java.util.Date;

/** A check of a licence for a product within its dates. */
final class LicenseRequest {
  private final String productName;
  private final Date startDate;
  private final Date endDate;
  private final boolean flag;

  LicenseRequest(String productName, long key, Date startDate, Date endDate, boolean flag) {
    this.productName = productName;
    this.startDate = startDate;
    this.endDate = endDate;
    this.flag = flag;
  }
}
