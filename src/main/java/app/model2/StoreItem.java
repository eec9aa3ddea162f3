package app.model2;

/**
 * 书城列表的一行：StoreSubmodule、StoreOneBook、StoreTwoBook、StoreFourBook、StoreSubject
 */
public abstract class StoreItem {
}
