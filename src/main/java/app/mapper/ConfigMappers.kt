/*
 * Converts the configuration's wire model into ConfigEntity: the optional enums become a
 * ConfigElementEntity, and each city with its districts becomes a ConfigDistrictsEntity holding
 * DistrictEntity items. Nullable wire parts stay null through safe calls. These are enums, fields,
 * allServicesWithWorkList and each service's work list. postponeReasons, cancellationReasons,
 * districts and each city's districts are mapped with a plain map, so they are treated as
 * non-null. Reason messages and work items go through the helpers below, so a change to how either
 * is converted is made in one place.
 */
package app.mapper

import app.config3.ConfigDistrictsEntity
import app.config3.ConfigElementEntity
import app.config3.ConfigEntity
import app.config3.ConfigMessage
import app.config3.DistrictEntity
import app.config3.ServiceWorkItem
import app.config3.ServicesWorkList
import com.pridefen.fanniapp.data.configuration.model.ConfigMessageModel
import com.pridefen.fanniapp.data.configuration.model.ConfigModel
import com.pridefen.fanniapp.data.configuration.model.ServiceWorkItemModel

// The configuration's wire model to the app's entities, field by field.

fun ConfigModel.toConfigEntity(): ConfigEntity =
    ConfigEntity(
        enums = enums?.let { e ->
            ConfigElementEntity(
                cities = e.cities,
                postponeReasons = e.postponeReasons.map { it.toConfigMessage() },
                cancellationReasons = e.cancellationReasons.map { it.toConfigMessage() },
                fields = e.fields?.map { it.toConfigMessage() },
                allServicesWithWorkList = e.allServicesWithWorkList?.let { w ->
                    ServicesWorkList(
                        plumbingWorkList = w.plumbingWorkList?.toWorkItems(),
                        electricalWorkList = w.electricalWorkList?.toWorkItems(),
                        airConditioningWorkList = w.airConditioningWorkList?.toWorkItems(),
                        satelliteWorkList = w.satelliteWorkList?.toWorkItems(),
                        furnitureTransportationWorkList = w.furnitureTransportationWorkList?.toWorkItems(),
                        homeAppliancesWorkList = w.homeAppliancesWorkList?.toWorkItems(),
                        cleaningWorkList = w.cleaningWorkList?.toWorkItems(),
                        waterSavingWorkList = w.waterSavingWorkList?.toWorkItems(),
                        pavedWorkList = w.pavedWorkList?.toWorkItems(),
                        camerasWorkList = w.camerasWorkList?.toWorkItems(),
                        mobilesWorkList = w.mobilesWorkList?.toWorkItems(),
                        parquetWorkList = w.parquetWorkList?.toWorkItems(),
                        furnitureUpholsteryWorkList = w.furnitureUpholsteryWorkList?.toWorkItems(),
                        aluminumWorkList = w.aluminumWorkList?.toWorkItems(),
                        constructionWorkList = w.constructionWorkList?.toWorkItems(),
                        gypsumBoardWorkList = w.gypsumBoardWorkList?.toWorkItems(),
                        elevatorsWorkList = w.elevatorsWorkList?.toWorkItems(),
                        carpentryWorkList = w.carpentryWorkList?.toWorkItems(),
                        paintingWorkList = w.paintingWorkList?.toWorkItems(),
                    )
                },
                adminIDs = e.adminIDs,
            )
        },
        districts = districts.map { city ->
            ConfigDistrictsEntity(
                cityId = city.cityId,
                cityNameAr = city.cityNameAr,
                cityNameEn = city.cityNameEn,
                districts = city.districts.map { DistrictEntity(it.districtId, it.districtNameAr, it.districtNameEn) },
            )
        },
    )

/**
 * Only code and message are carried over, passed by position, so their order must match
 * ConfigMessage's constructor.
 */
private fun ConfigMessageModel.toConfigMessage(): ConfigMessage = ConfigMessage(code, message)

/**
 * Keeps the list's order and size, and an empty list gives an empty list. It is only reached for
 * non-null lists, because every caller above uses a safe call.
 */
private fun List<ServiceWorkItemModel>.toWorkItems(): List<ServiceWorkItem> = map { it.toServiceWorkItem() }

/**
 * Public, so it can be used outside this file as well. The wire fields are passed by position and
 * must stay in ServiceWorkItem's constructor order. haveOffer is always false on the result,
 * whatever the wire item holds.
 */
fun ServiceWorkItemModel.toServiceWorkItem(): ServiceWorkItem =
    ServiceWorkItem(code, name, cost, otherWorkItemName, quantity, selected, haveOffer = false)
