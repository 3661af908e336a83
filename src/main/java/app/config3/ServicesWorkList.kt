/*
 * Holds one optional list of work items per service category, nineteen categories in all, where
 * each item carries its code, name, cost, quantity and selection flags.
 */
package app.config3

/**
 * Every list is nullable, so a category may be null as well as empty, and readers must handle both
 * cases.
 */
data class ServicesWorkList(
    val plumbingWorkList: List<ServiceWorkItem>?,
    val electricalWorkList: List<ServiceWorkItem>?,
    val airConditioningWorkList: List<ServiceWorkItem>?,
    val satelliteWorkList: List<ServiceWorkItem>?,
    val furnitureTransportationWorkList: List<ServiceWorkItem>?,
    val homeAppliancesWorkList: List<ServiceWorkItem>?,
    val cleaningWorkList: List<ServiceWorkItem>?,
    val waterSavingWorkList: List<ServiceWorkItem>?,
    val pavedWorkList: List<ServiceWorkItem>?,
    val camerasWorkList: List<ServiceWorkItem>?,
    val mobilesWorkList: List<ServiceWorkItem>?,
    val parquetWorkList: List<ServiceWorkItem>?,
    val furnitureUpholsteryWorkList: List<ServiceWorkItem>?,
    val aluminumWorkList: List<ServiceWorkItem>?,
    val constructionWorkList: List<ServiceWorkItem>?,
    val gypsumBoardWorkList: List<ServiceWorkItem>?,
    val elevatorsWorkList: List<ServiceWorkItem>?,
    val carpentryWorkList: List<ServiceWorkItem>?,
    val paintingWorkList: List<ServiceWorkItem>?
)
