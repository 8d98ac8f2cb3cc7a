package com.dradavo.data.metadata.entity;

/**
 * 厂商平台(com.dradavo.core/com.dradavo.data)的替代实现(stubs)：平台本身无法获得，此处只实现本项目调用的成员。
 * 数据注册表，ResoucesService 注入但不调用任何成员。
 */
public class DataDataRegTable {
}
