/*
 * Response envelope in which error and success flags and a message wrap a ResultBean, which holds
 * a contact string, two int totals and two lists of item beans. MainBean and VagesBean carry the
 * same kinds of values: id, name, quantity, price, extra price, maximum, total and two text
 * stamps. Each class is a plain hand-written getter/setter holder with no validation or derived
 * values, so callers set every field themselves.
 */
package ca.elvenix.smartclass.server;

import java.util.List;

public class MenuResponse {

   /**
    * Capitalised field, but JavaBeans introspection of getResult and setResult yields the property
    * name result; anything mapping by field name sees Result instead.
    */
   private ResultBean Result;
   /**
    * error and success are separate flags that nothing keeps consistent; both start false, so a
    * fresh instance reports neither.
    */
   private boolean error;
   private boolean success;
   private String message;

   public ResultBean getResult() {
      return Result;
   }

   /**
    * Stores the reference as given, null included; getResult then returns that same object, so
    * later changes to it show through.
    */
   public void setResult(ResultBean Result) {
      this.Result = Result;
   }

   public boolean isError() {
      return error;
   }

   public void setError(boolean error) {
      this.error = error;
   }

   public boolean isSuccess() {
      return success;
   }

   public void setSuccess(boolean success) {
      this.success = success;
   }

   public String getMessage() {
      return message;
   }

   public void setMessage(String message) {
      this.message = message;
   }

   /**
    * Payload with no constructor logic: ints start at 0 and the contact and both lists at null
    * until set.
    */
   public static class ResultBean {

      private int Address_Count;
      private String Admin_Contact;
      /**
       * Stored as given, not summed from the Main or Vages totals, so it stays 0 until
       * setTotal_Price is called even when the lists hold priced items.
       */
      private int Total_Price;
      private List<MainBean> Main;
      private List<VagesBean> Vages;

      public int getAddress_Count() {
         return Address_Count;
      }

      public void setAddress_Count(int Address_Count) {
         this.Address_Count = Address_Count;
      }

      public String getAdmin_Contact() {
         return Admin_Contact;
      }

      public void setAdmin_Contact(String Admin_Contact) {
         this.Admin_Contact = Admin_Contact;
      }

      public int getTotal_Price() {
         return Total_Price;
      }

      public void setTotal_Price(int Total_Price) {
         this.Total_Price = Total_Price;
      }

      /**
       * Returns the stored list itself, not a copy, so adding to it changes this bean; it is null
       * if setMain was never called.
       */
      public List<MainBean> getMain() {
         return Main;
      }

      public void setMain(List<MainBean> Main) {
         this.Main = Main;
      }

      public List<VagesBean> getVages() {
         // Same as getMain: returns the stored list reference, or null when unset.
         return Vages;
      }

      public void setVages(List<VagesBean> Vages) {
         this.Vages = Vages;
      }

      /**
       * One entry of the Main list; all values are independent, so updating quantity or unit price
       * leaves Menu_itemTotalPrice unchanged.
       */
      public static class MainBean {

         private int Menu_id;
         private String Menu_itemName;
         private int Menu_itemQty;
         private int Menu_itemPrice;
         /**
          * Lower-case field unlike its neighbours, yet its accessors still use the Menu_ prefix:
          * getMenu_extraItemPrice and setMenu_extraItemPrice.
          */
         private int menu_extraItemPrice;
         private int Menu_maxItem;
         /**
          * Held separately rather than computed; with quantity 3 and price 40, this still reads 0
          * until a caller sets 120 or any other value.
          */
         private int Menu_itemTotalPrice;
         private String Menu_update;
         private String Menu_datetime;

         public int getMenu_id() {
            return Menu_id;
         }

         public void setMenu_id(int Menu_id) {
            this.Menu_id = Menu_id;
         }

         public String getMenu_itemName() {
            return Menu_itemName;
         }

         public void setMenu_itemName(String Menu_itemName) {
            this.Menu_itemName = Menu_itemName;
         }

         public int getMenu_itemQty() {
            return Menu_itemQty;
         }

         public void setMenu_itemQty(int Menu_itemQty) {
            this.Menu_itemQty = Menu_itemQty;
         }

         public int getMenu_itemPrice() {
            return Menu_itemPrice;
         }

         public void setMenu_itemPrice(int Menu_itemPrice) {
            this.Menu_itemPrice = Menu_itemPrice;
         }

         public int getMenu_extraItemPrice() {
            return menu_extraItemPrice;
         }

         public void setMenu_extraItemPrice(int menu_extraItemPrice) {
            this.menu_extraItemPrice = menu_extraItemPrice;
         }

         public int getMenu_maxItem() {
            return Menu_maxItem;
         }

         public void setMenu_maxItem(int Menu_maxItem) {
            this.Menu_maxItem = Menu_maxItem;
         }

         public int getMenu_itemTotalPrice() {
            return Menu_itemTotalPrice;
         }

         public void setMenu_itemTotalPrice(int Menu_itemTotalPrice) {
            this.Menu_itemTotalPrice = Menu_itemTotalPrice;
         }

         public String getMenu_update() {
            return Menu_update;
         }

         public void setMenu_update(String Menu_update) {
            this.Menu_update = Menu_update;
         }

         public String getMenu_datetime() {
            return Menu_datetime;
         }

         public void setMenu_datetime(String Menu_datetime) {
            this.Menu_datetime = Menu_datetime;
         }
      }

      /**
       * Entry of the Vages list with the same shape as MainBean; prices and totals are likewise
       * plain ints set by the caller.
       */
      public static class VagesBean {

         private int vaggeis_id;
         private String vaggeis_name;
         private int vaggeis_qty;
         private int vaggeis_price;
         private int vaggeis_extraItemPrice;
         private int vaggies_maxItem;
         private int vaggeis_totalPrice;
         private String vaggeis_update;
         private String vaggeis_datetime;

         public int getVaggeis_id() {
            return vaggeis_id;
         }

         public void setVaggeis_id(int vaggeis_id) {
            this.vaggeis_id = vaggeis_id;
         }

         public String getVaggeis_name() {
            return vaggeis_name;
         }

         public void setVaggeis_name(String vaggeis_name) {
            this.vaggeis_name = vaggeis_name;
         }

         public int getVaggeis_qty() {
            return vaggeis_qty;
         }

         public void setVaggeis_qty(int vaggeis_qty) {
            this.vaggeis_qty = vaggeis_qty;
         }

         public int getVaggeis_price() {
            return vaggeis_price;
         }

         public void setVaggeis_price(int vaggeis_price) {
            this.vaggeis_price = vaggeis_price;
         }

         public int getVaggeis_extraItemPrice() {
            return vaggeis_extraItemPrice;
         }

         public void setVaggeis_extraItemPrice(int vaggeis_extraItemPrice) {
            this.vaggeis_extraItemPrice = vaggeis_extraItemPrice;
         }

         /**
          * The accessor pair is spelled getVaggies_maxItem/setVaggies_maxItem, following its
          * field, unlike the vaggeis_ names of the other members.
          */
         public int getVaggies_maxItem() {
            return vaggies_maxItem;
         }

         public void setVaggies_maxItem(int vaggies_maxItem) {
            this.vaggies_maxItem = vaggies_maxItem;
         }

         public int getVaggeis_totalPrice() {
            return vaggeis_totalPrice;
         }

         public void setVaggeis_totalPrice(int vaggeis_totalPrice) {
            this.vaggeis_totalPrice = vaggeis_totalPrice;
         }

         public String getVaggeis_update() {
            return vaggeis_update;
         }

         public void setVaggeis_update(String vaggeis_update) {
            this.vaggeis_update = vaggeis_update;
         }

         public String getVaggeis_datetime() {
            return vaggeis_datetime;
         }

         public void setVaggeis_datetime(String vaggeis_datetime) {
            this.vaggeis_datetime = vaggeis_datetime;
         }
      }
   }
}
