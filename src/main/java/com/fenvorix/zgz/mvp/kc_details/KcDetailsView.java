/*
 * Receives the course detail answer, or an error message, on the main thread.
 */
package com.fenvorix.zgz.mvp.kc_details;

import com.fenvorix.zgz.base.BaseModel;
import com.fenvorix.zgz.model.KcDetailInfo;

/**
 * des:课程详情
 */
public interface KcDetailsView {
    void getKcDetailSuccess(BaseModel<KcDetailInfo> data);

    void getKcDetailFailure(String error);
}
