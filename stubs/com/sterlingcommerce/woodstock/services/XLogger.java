// Stand-in for Sterling B2B Integrator.
package com.sterlingcommerce.woodstock.services;

public class XLogger {
    public XLogger(String name, String serviceName) {
    }

    public void log(String msg) {
        System.out.println(msg);
    }

    public void logError(String msg) {
        System.err.println(msg);
    }
}
