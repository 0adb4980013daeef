package com.intellij.ide.licensing.service;

/** The account service's answer with the licences of an account. */
public class LicenseListResponse {
}
