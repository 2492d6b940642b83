/*
 * Gson builds this from the dashboard answer by matching each private field name to a JSON key.
 * Fields have only getters, and a key absent from the answer leaves its field null, or false for
 * status. Lists come back as the server sends them, so an empty or missing array gives an empty
 * list or null, and readers must allow for both; SliderAdapter already treats a null slider list
 * as empty. Every scalar, amounts and times included, is a String, so a reader that computes with
 * one must parse it first.
 */
package com.zenvetec.ashiqwerkmtka786.model;

import java.util.List;

/**
 * Everything the dashboard shows and caches for the other screens.
 */
public class DashboardResponse {
    /**
     * Stays false when the key is missing, since Gson leaves a primitive field at its default.
     */
    private boolean status;
    private String account;
    private String wallet;
    private String notification;
    /**
     * Gson builds an ArrayList here by default, and its items are Serializable, so the list can go
     * into an intent as the TransferPoint screen expects.
     */
    private List<PaymentResponseData> notifications;
    /**
     * Each entry carries its own chart, so showing a market's chart needs no second request.
     */
    private List<DashboardGame> game;
    private List<Data> data;
    private List<Payment> payment;
    /**
     * Feeds SliderAdapter; each item holds only an image address, which Picasso loads.
     */
    private List<Slider> slider;
    /**
     * The contact and payment-id strings from here on are kept exactly as sent; nothing in this
     * class checks or trims them.
     */
    private String whatsapp;
    private String call;
    private String call2;
    private String urll;
    private String usercall;
    private String paytm;
    private String upi1;
    private String upi2;
    private String upi3;
    private String email;
    private String name;
    private String howtoplay;
    private String htp;
    /**
     * From here on the fields come in pairs whose second name doubles the last digit, and the
     * getters mirror them one for one. Adding a pair needs a field named exactly as its JSON key,
     * plus its getter.
     */
    private String digit1;
    private String digit11;
    private String digit2;
    private String digit22;
    private String digit3;
    private String digit33;
    private String digit4;
    private String digit44;
    private String digit5;
    private String digit55;
    private String panna1;
    private String panna11;
    private String panna2;
    private String panna22;
    private String panna3;
    private String panna33;
    private String sangam1;
    private String sangam11;
    private String sangam2;
    private String sangam22;
    private String star1;
    private String star11;
    private String star2;
    private String star22;
    private String star3;
    private String star33;
    private String star4;
    private String star44;

    public boolean isStatus() {
        return status;
    }

    public String getAccount() {
        return account;
    }

    public String getWallet() {
        return wallet;
    }

    public String getNotification() {
        return notification;
    }

    public List<PaymentResponseData> getNotifications() {
        return notifications;
    }

    public List<DashboardGame> getGame() {
        return game;
    }

    public List<Data> getData() {
        return data;
    }

    public List<Payment> getPayment() {
        return payment;
    }

    public List<Slider> getSlider() {
        return slider;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public String getCall() {
        return call;
    }

    public String getCall2() {
        return call2;
    }

    public String getUrll() {
        return urll;
    }

    public String getUsercall() {
        return usercall;
    }

    public String getPaytm() {
        return paytm;
    }

    public String getUpi1() {
        return upi1;
    }

    public String getUpi2() {
        return upi2;
    }

    public String getUpi3() {
        return upi3;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getHowtoplay() {
        return howtoplay;
    }

    public String getHtp() {
        return htp;
    }

    public String getDigit1() {
        return digit1;
    }

    public String getDigit11() {
        return digit11;
    }

    public String getDigit2() {
        return digit2;
    }

    public String getDigit22() {
        return digit22;
    }

    public String getDigit3() {
        return digit3;
    }

    public String getDigit33() {
        return digit33;
    }

    public String getDigit4() {
        return digit4;
    }

    public String getDigit44() {
        return digit44;
    }

    public String getDigit5() {
        return digit5;
    }

    public String getDigit55() {
        return digit55;
    }

    public String getPanna1() {
        return panna1;
    }

    public String getPanna11() {
        return panna11;
    }

    public String getPanna2() {
        return panna2;
    }

    public String getPanna22() {
        return panna22;
    }

    public String getPanna3() {
        return panna3;
    }

    public String getPanna33() {
        return panna33;
    }

    public String getSangam1() {
        return sangam1;
    }

    public String getSangam11() {
        return sangam11;
    }

    public String getSangam2() {
        return sangam2;
    }

    public String getSangam22() {
        return sangam22;
    }

    public String getStar1() {
        return star1;
    }

    public String getStar11() {
        return star11;
    }

    public String getStar2() {
        return star2;
    }

    public String getStar22() {
        return star22;
    }

    public String getStar3() {
        return star3;
    }

    public String getStar33() {
        return star33;
    }

    public String getStar4() {
        return star4;
    }

    public String getStar44() {
        return star44;
    }

    /** The limits: bid, withdraw open and close times, withdrawal, deposit and transfer. */
    public static class Data {
        /**
         * The fields pair up two per limit in the order the class comment lists. As strings, each
         * must be parsed before comparing, since "100" sorts before "50" as text.
         */
        private String mbt;
        private String mabt;
        private String wot;
        private String wct;
        private String mw;
        private String maw;
        private String md;
        private String mad;
        private String mt;
        private String mat;

        public String getMbt() {
            return mbt;
        }

        public String getMabt() {
            return mabt;
        }

        public String getWot() {
            return wot;
        }

        public String getWct() {
            return wct;
        }

        public String getMw() {
            return mw;
        }

        public String getMaw() {
            return maw;
        }

        public String getMd() {
            return md;
        }

        public String getMad() {
            return mad;
        }

        public String getMt() {
            return mt;
        }

        public String getMat() {
            return mat;
        }
    }

    /** Withdrawal payment details. */
    public static class Payment {
        /**
         * Four strings as the server sends them; no field's format is checked here.
         */
        private String ahn;
        private String upi;
        private String an;
        private String ifsc;

        public String getAhn() {
            return ahn;
        }

        public String getUpi() {
            return upi;
        }

        public String getAn() {
            return an;
        }

        public String getIfsc() {
            return ifsc;
        }
    }

    /** A slider item: the address of its image. */
    public static class Slider {
        /**
         * An image address, passed to Picasso.load as it is.
         */
        private String image;

        public String getImage() {
            return image;
        }
    }
}
