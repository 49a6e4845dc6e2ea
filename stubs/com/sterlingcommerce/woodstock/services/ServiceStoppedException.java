// Stand-in for Sterling B2B Integrator.
package com.sterlingcommerce.woodstock.services;

public class ServiceStoppedException extends Exception {
}
