/*
 * An alarm model without fields, passed to AppDataSource.addAlarm.
 */
package com.norrerex.dailyprayer.main.data.models;

public class AlarmData {
}
