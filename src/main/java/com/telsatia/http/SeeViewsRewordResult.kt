/*
 * Gson model for the ad-viewing endpoints: the BaseResult fields plus a nullable data object of
 * integer counters, which stay 0 when the JSON lacks them. toString leaves out alreadySeeTime.
 */
package com.telsatia.http

/**
 *Package: com.telsatia.http
 *ClassName: SeeViewsRewordResult
 *Description: 看剧赚钱接口-返回的参数
 */
class SeeViewsRewordResult  : BaseResult(){
    var data: SeeViewsReword? = null
    //接口返回数据bean
    class SeeViewsReword{
        var totalSeeTime: Int = 0
        var seeTime: Int = 0
        var reward: Int = 0
        var alreadySeeTime: Int = 0

        override fun toString(): String {
            return "SeeViewsRewordResult(totalSeeTime=$totalSeeTime, seeTime=$seeTime, reward=$reward)"
        }
    }
}
