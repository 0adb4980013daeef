package com.intellij.ide.licensing;

import com.intellij.account.model.Binding;

/** An account licence of a product group, with the licensing features it brings. */
public class LicenseGroupItem extends FeatureFlags implements Binding {
}
