/*
 * Serializable contract for a record exposing id, name, sort value and description.
 */
package app.model2;

import java.io.Serializable;

public interface Item extends Serializable {

    int getId();

    String getName();

    int getSort();

    String getDesc();
}
