/*
 * Wraps a product code that never changes after construction. BUNDLED carries a null code, so
 * callers of getProductCode must handle null.
 */
package com.intellij.ide.delayed;

/** The product a licensing session is for. */
public class AppContext {
  /** The product bundled with the client itself. */
  public static final AppContext BUNDLED = new AppContext(null);

  private final String productCode;

  public AppContext(String productCode) {
    this.productCode = productCode;
  }

  public String getProductCode(short keyHigh, char keyMid, int keyLow) {
    return productCode;
  }
}
