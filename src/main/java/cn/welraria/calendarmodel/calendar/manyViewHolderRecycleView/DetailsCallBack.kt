/*
 * Callback that asks for the details of one sport on a date, for a list position.
 */
package cn.welraria.calendarmodel.calendar.manyViewHolderRecycleView

interface DetailsCallBack {
    fun getDetailsData(sportId: String?, date: Long, position: Int)
}
