// Small replacement for afinal's @ViewInject (library not to be had): marks a field for FinalActivity.initInjectedView;
// id is the view's id, click the name of a method taking a View on the same object to call when the view is clicked.
package net.tsz.afinal.annotation.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
    int id();

    String click() default "";
}
