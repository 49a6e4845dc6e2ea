// Stand-in for Sterling B2B Integrator.
package com.sterlingcommerce.woodstock.services;

import com.sterlingcommerce.woodstock.workflow.WorkFlowContext;

public interface IService {
    WorkFlowContext processData(WorkFlowContext wfc) throws Exception;
}
