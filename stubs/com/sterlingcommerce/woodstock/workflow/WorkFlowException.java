// Stand-in for Sterling B2B Integrator.
package com.sterlingcommerce.woodstock.workflow;

public class WorkFlowException extends Exception {
}
