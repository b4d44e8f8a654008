// Routes the page's geolocation through the app's DorlavikNative, which answers through
// window.__dorlavikLokasi with the position, or with galat "MOCK" (a mock fix) or "TIMEOUT".
(function () {
    if (!window.DorlavikNative || window.__dorlavikLokasi) {
        return;
    }
    var menunggu = [];
    window.__dorlavikLokasi = function (hasil) {
        var daftar = menunggu;
        menunggu = [];
        daftar.forEach(function (permintaan) {
            if (hasil.galat) {
                if (permintaan.gagal) {
                    permintaan.gagal({code: hasil.galat === "TIMEOUT" ? 3 : 2, message: hasil.galat});
                }
            } else {
                permintaan.berhasil({
                    coords: {latitude: hasil.lat, longitude: hasil.lng, accuracy: hasil.akurasi,
                        altitude: null, altitudeAccuracy: null, heading: null, speed: null},
                    timestamp: Date.now()
                });
            }
        });
    };
    function minta(berhasil, gagal) {
        menunggu.push({berhasil: berhasil, gagal: gagal});
        if (menunggu.length === 1) {
            window.DorlavikNative.mintaLokasi();
        }
    }
    navigator.geolocation.getCurrentPosition = minta;
    navigator.geolocation.watchPosition = function (berhasil, gagal) {
        minta(berhasil, gagal);
        return 0;
    };
    navigator.geolocation.clearWatch = function () {};
})();
