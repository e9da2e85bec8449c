/*
 * Models a paged order-list response. The top level carries a code, a message and a DataEntity,
 * whose pageNumber and pageSize describe the page and whose list holds one ListEntity per order.
 * Each ListEntity carries the order's times, place, car, price and optional-service fields, plus a
 * priceLog list of PriceLogEntity rows. A price-log row is reached through
 * getData().getList().get(i).getPriceLog().get(j), and any link can be null because no constructor
 * sets a field. All four classes implement Serializable, so an order graph can be written with
 * Java serialization only if the list implementations it holds are serializable too.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable {

    /**
     * The response code is kept as a String; it is null until setCode runs, and nothing here
     * checks its value.
     */
    private String code;
    private String message;
    /**
     * The page payload, null when never set, so getData().getList() throws NullPointerException on
     * a bean that was only constructed.
     */
    private DataEntity data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Static nested, so it can be created with new OrderBean.DataEntity() without an outer
     * instance. It is Serializable because OrderBean's data field is serialized along with it.
     */
    public static class DataEntity implements Serializable {

        /**
         * pageNumber and pageSize are Strings, and nothing here ties pageSize to list.size(). With
         * pageSize "10" the bean still allows list to hold 3 rows, so callers should iterate the
         * list rather than count to pageSize.
         */
        private String pageNumber;
        private String pageSize;
        /**
         * The orders of this page. It may be null or empty, and its elements must be Serializable
         * for the enclosing object to serialize.
         */
        private List<ListEntity> list;

        public void setPageNumber(String pageNumber) {
            this.pageNumber = pageNumber;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * Stores the caller's list reference, not a copy, so later changes to that list show
         * through getList.
         */
        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public String getPageNumber() {
            return pageNumber;
        }

        public String getPageSize() {
            return pageSize;
        }

        /**
         * Returns the stored list itself, so adding or removing items through it changes this
         * bean's contents.
         */
        public List<ListEntity> getList() {
            return list;
        }

        /**
         * One order row. It is static nested like DataEntity, so OrderBean.DataEntity.ListEntity
         * can be built on its own, for example when constructing test data.
         */
        public static class ListEntity implements Serializable {

            private String id;
            /**
             * orderTime, paymentDate and the other date fields are plain Strings with no format
             * fixed here. Parsing them needs a format agreed with whatever fills the bean.
             */
            private String orderTime;
            /**
             * orderPrice, goodsPrice, actualPayments and the other price fields are Strings, so
             * summing needs parsing. For example, new BigDecimal("30.00").add(new
             * BigDecimal("5.50")) gives 35.50, and null or non-numeric text throws.
             */
            private String orderPrice;
            private String sn;
            private String paymentDate;
            private String carNum;
            private String carPwd;
            private String nickName;
            private String mobile;
            private String rentParkId;
            private String rentParkName;
            private String rentParkAddress;
            private String rentBranchId;
            private String rentBranchName;
            private String goodsId;
            private String carCategoryName;
            /**
             * countdown is a String like the rest, so a timer built on it must parse it and handle
             * null when the field was never set.
             */
            private String countdown;
            private String goodsPrice;
            private String planNo;
            private String planDate;
            private String reserveDate;
            private String reserveOrder;
            private String createDate;
            private String startAccountingDate;
            private String returnDate;
            /**
             * orderStatus is free text here; the bean holds no list of allowed values, so any
             * branching on it lives in callers.
             */
            private String orderStatus;
            private String actualPayments;
            /**
             * returnCarService pairs with returnCarPrice, sendCarService with sendCarPrice,
             * nondeductible with nondeductiblePrice, and driverInsurance with
             * driverInsurancePrice. Each field of a pair is set separately, and nothing keeps a
             * flag and its price consistent.
             */
            private String returnCarService;
            private String returnCarPrice;
            private String sendCarService;
            private String sendCarPrice;
            /**
             * sendLocation sits next to the send-car fields but is set on its own, so it can be
             * present while sendCarService is null.
             */
            private String sendLocation;
            private String nondeductible;
            private String nondeductiblePrice;
            private String driverInsurance;
            private String driverInsurancePrice;
            private String categoryImg;
            /**
             * couponId is independent of the price fields; setting it does not change orderPrice
             * or actualPayments.
             */
            private String couponId;
            /**
             * The price-log rows of this order, null until setPriceLog runs and possibly empty.
             */
            private List<PriceLogEntity> priceLog;

            /**
             * The carPwd accessors sit ahead of the rest but behave like every other getter and
             * setter here: a plain store and return with no checks.
             */
            public String getCarPwd() {
                return carPwd;
            }

            public void setCarPwd(String carPwd) {
                this.carPwd = carPwd;
            }

            /**
             * Setters accept any String, including null or empty text, and overwrite the previous
             * value with no validation.
             */
            public void setId(String id) {
                this.id = id;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public void setOrderTime(String orderTime) {
                this.orderTime = orderTime;
            }

            public void setOrderPrice(String orderPrice) {
                this.orderPrice = orderPrice;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setRentParkId(String rentParkId) {
                this.rentParkId = rentParkId;
            }

            public void setRentParkName(String rentParkName) {
                this.rentParkName = rentParkName;
            }

            public void setRentBranchId(String rentBranchId) {
                this.rentBranchId = rentBranchId;
            }

            public void setRentBranchName(String rentBranchName) {
                this.rentBranchName = rentBranchName;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public void setCarCategoryName(String carCategoryName) {
                this.carCategoryName = carCategoryName;
            }

            public void setCarNum(String carNum) {
                this.carNum = carNum;
            }

            public void setGoodsPrice(String goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public void setPlanNo(String planNo) {
                this.planNo = planNo;
            }

            public void setPlanDate(String planDate) {
                this.planDate = planDate;
            }

            public void setReserveDate(String reserveDate) {
                this.reserveDate = reserveDate;
            }

            public void setReserveOrder(String reserveOrder) {
                this.reserveOrder = reserveOrder;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setStartAccountingDate(String startAccountingDate) {
                this.startAccountingDate = startAccountingDate;
            }

            public void setReturnDate(String returnDate) {
                this.returnDate = returnDate;
            }

            public void setPaymentDate(String paymentDate) {
                this.paymentDate = paymentDate;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            public void setActualPayments(String actualPayments) {
                this.actualPayments = actualPayments;
            }

            public void setReturnCarService(String returnCarService) {
                this.returnCarService = returnCarService;
            }

            public void setReturnCarPrice(String returnCarPrice) {
                this.returnCarPrice = returnCarPrice;
            }

            public void setSendCarService(String sendCarService) {
                this.sendCarService = sendCarService;
            }

            public void setSendCarPrice(String sendCarPrice) {
                this.sendCarPrice = sendCarPrice;
            }

            public void setSendLocation(String sendLocation) {
                this.sendLocation = sendLocation;
            }

            public void setNondeductible(String nondeductible) {
                this.nondeductible = nondeductible;
            }

            public void setNondeductiblePrice(String nondeductiblePrice) {
                this.nondeductiblePrice = nondeductiblePrice;
            }

            public void setDriverInsurance(String driverInsurance) {
                this.driverInsurance = driverInsurance;
            }

            public void setDriverInsurancePrice(String driverInsurancePrice) {
                this.driverInsurancePrice = driverInsurancePrice;
            }

            public void setCategoryImg(String categoryImg) {
                this.categoryImg = categoryImg;
            }

            public void setCouponId(String couponId) {
                this.couponId = couponId;
            }

            public void setCountdown(String countdown) {
                this.countdown = countdown;
            }

            public void setRentParkAddress(String rentParkAddress) {
                this.rentParkAddress = rentParkAddress;
            }

            /**
             * Keeps the caller's list reference, so a list the caller later clears also empties
             * this order's price log.
             */
            public void setPriceLog(List<PriceLogEntity> priceLog) {
                this.priceLog = priceLog;
            }

            /**
             * Getters return the stored field directly; for an order never filled, each returns
             * null.
             */
            public String getId() {
                return id;
            }

            public String getSn() {
                return sn;
            }

            public String getOrderTime() {
                return orderTime;
            }

            public String getOrderPrice() {
                return orderPrice;
            }

            public String getNickName() {
                return nickName;
            }

            public String getMobile() {
                return mobile;
            }

            public String getRentParkId() {
                return rentParkId;
            }

            public String getRentParkName() {
                return rentParkName;
            }

            public String getRentBranchId() {
                return rentBranchId;
            }

            public String getRentBranchName() {
                return rentBranchName;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getCarCategoryName() {
                return carCategoryName;
            }

            public String getCarNum() {
                return carNum;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public String getPlanNo() {
                return planNo;
            }

            public String getPlanDate() {
                return planDate;
            }

            public String getReserveDate() {
                return reserveDate;
            }

            public String getReserveOrder() {
                return reserveOrder;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getStartAccountingDate() {
                return startAccountingDate;
            }

            public String getReturnDate() {
                return returnDate;
            }

            public String getPaymentDate() {
                return paymentDate;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public String getActualPayments() {
                return actualPayments;
            }

            public String getReturnCarService() {
                return returnCarService;
            }

            public String getReturnCarPrice() {
                return returnCarPrice;
            }

            public String getSendCarService() {
                return sendCarService;
            }

            public String getSendCarPrice() {
                return sendCarPrice;
            }

            public String getSendLocation() {
                return sendLocation;
            }

            public String getNondeductible() {
                return nondeductible;
            }

            public String getNondeductiblePrice() {
                return nondeductiblePrice;
            }

            public String getDriverInsurance() {
                return driverInsurance;
            }

            public String getDriverInsurancePrice() {
                return driverInsurancePrice;
            }

            public String getCategoryImg() {
                return categoryImg;
            }

            public String getCouponId() {
                return couponId;
            }

            public String getRentParkAddress() {
                return rentParkAddress;
            }

            public String getCountdown() {
                return countdown;
            }

            /**
             * Returns the stored list itself. Callers iterating it should check for null first,
             * since setPriceLog may never have been called.
             */
            public List<PriceLogEntity> getPriceLog() {
                return priceLog;
            }

            /**
             * One line of the price log. It is static nested and Serializable, so it can be made
             * alone and serialized with its order.
             */
            public static class PriceLogEntity implements Serializable {

                /**
                 * startDate and endDate are Strings set independently; nothing checks their order
                 * or format.
                 */
                private String startDate;
                private String endDate;
                private String log;
                /**
                 * price is a String, so totalling a log means parsing each row. For example, rows
                 * "20" and "15" give 35, and null or non-numeric text throws.
                 */
                private String price;
                /**
                 * type and typeText are set independently; the bean does not derive typeText from
                 * type, so the two can disagree.
                 */
                private String type;
                private String typeText;

                public void setStartDate(String startDate) {
                    this.startDate = startDate;
                }

                public void setEndDate(String endDate) {
                    this.endDate = endDate;
                }

                public void setLog(String log) {
                    this.log = log;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setTypeText(String typeText) {
                    this.typeText = typeText;
                }

                /**
                 * Getters hand back the stored Strings unchanged, or null when the matching setter
                 * never ran.
                 */
                public String getStartDate() {
                    return startDate;
                }

                public String getEndDate() {
                    return endDate;
                }

                public String getLog() {
                    return log;
                }

                public String getPrice() {
                    return price;
                }

                public String getType() {
                    return type;
                }

                public String getTypeText() {
                    return typeText;
                }
            }
        }
    }
}
