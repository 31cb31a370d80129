/*
 * Carries an overall hours total together with the list of per-timestamp ReportsModel entries.
 */
package com.obmelin.yoco.dataClass

import com.obmelin.yoco.helper.SingleDayReport

data class ReportsNotifierModel(val totalHours : SingleDayReport,val timeStamps:List<ReportsModel>)
